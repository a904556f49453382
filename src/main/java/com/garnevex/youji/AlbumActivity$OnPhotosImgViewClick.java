package com.garnevex.youji;
