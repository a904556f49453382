/*
 * Holds payment request and response fields as strings plus an integer pay flag.
 */
package com.garnevex.youji.bean;

public class PayInfo {
    public String return_code, result_code, mch_id, appid, nonce_str, trade_type, prepay_id, timestamp, sign, notify_url,
            return_msg, pay_message;
    public int pay_flag;

}
