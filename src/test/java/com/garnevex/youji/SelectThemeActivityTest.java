package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.garnevex.youji.local.YJLocal;
import com.garnevex.youji.local.bean.AlbumType;
import com.garnevex.youji.local.bean.TypeNameInfo;
import com.garnevex.youji.tools.AlbumTools;

import config.MyConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SelectThemeActivityTest {

	@Before
	public void seedATheme() {
		MyConfig.setNormalValue("SELECTHEMEACTIVITY_GUIDE", 0);
		YJLocal.getInstance().saveAlbumType(AlbumTools.getAlbumType("亲子", 16, "", 2));
		YJLocal.getInstance().saveAlbumTemplete(AlbumTools.getDefaultTemplete("亲子模板", "", 1601, 16, "#ffffff"));
	}

	/**
	 * The second step of creating an album, started as SelectPhotoActivity.confirmSelection starts
	 * it; its result is read with the keys and types of SelectPhotoActivity.onActivityResult.
	 */
	@Test
	public void theTypedNameTheChosenThemeAndTheContributeFlagGoBack() {
		SelectThemeActivity activity = startAsSelectPhotoDoes();
		GridView grid = (GridView) activity.findViewById(R.id.baseGridView);
		int position = positionOf(grid, 16);
		grid.performItemClick(null, position, position);
		((EditText) activity.findViewById(R.id.name_et)).setText("西湖一日");
		((CheckBox) activity.findViewById(R.id.contribute_cb)).setChecked(true);

		Intent data = next(activity);
		TypeNameInfo name = (TypeNameInfo) data.getSerializableExtra("name");
		assertEquals("西湖一日", name.name);
		assertTrue(name.isInputed);
		assertEquals(16, data.getIntExtra("id", 0));
		assertTrue(data.getBooleanExtra("contribute_to_youji", false));
	}

	/**
	 * Untouched, the name the screen put in for the chosen theme goes back, not marked as typed.
	 */
	@Test
	public void theThemesOwnNameGoesBackUntyped() {
		SelectThemeActivity activity = startAsSelectPhotoDoes();
		GridView grid = (GridView) activity.findViewById(R.id.baseGridView);
		int position = positionOf(grid, 16);
		grid.performItemClick(null, position, position);
		String shown = ((EditText) activity.findViewById(R.id.name_et)).getText().toString();

		Intent data = next(activity);
		TypeNameInfo name = (TypeNameInfo) data.getSerializableExtra("name");
		assertEquals(shown, name.name);
		assertFalse(name.isInputed);
		assertEquals(16, data.getIntExtra("id", 0));
		assertFalse(data.getBooleanExtra("contribute_to_youji", true));
	}

	private static SelectThemeActivity startAsSelectPhotoDoes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectThemeActivity.class);
		intent.putExtra("face", "/sdcard/DCIM/Camera/IMG_0001.jpg");
		return Robolectric.buildActivity(SelectThemeActivity.class, intent).setup().get();
	}

	private static int positionOf(GridView grid, int typeSid) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (((AlbumType) grid.getAdapter().getItem(i)).s_id == typeSid) {
				return i;
			}
		}
		throw new AssertionError("no theme " + typeSid);
	}

	/** Taps 完成 and lets the making-of animation run out. */
	private static Intent next(SelectThemeActivity activity) {
		activity.findViewById(R.id.title_next).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ShadowActivity shadow = shadowOf(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		return shadow.getResultIntent();
	}
}
