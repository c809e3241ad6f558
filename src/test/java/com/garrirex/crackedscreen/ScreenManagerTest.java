/*
 * Opens ScreenManager, reads each page's ToggleButton through the pager adapter and checks that
 * toggles change the stored selection without emptying it.
 */
package com.garrirex.crackedscreen;

import static org.junit.Assert.*;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest {

	@Test
	public void togglesChangeTheStoredSelectionButKeepTheLastOne() {
		ActivityController<ScreenManager> controller = Robolectric.buildActivity(ScreenManager.class).setup();
		ScreenManager manager = controller.get();
		ViewPager pager = (ViewPager) manager.findViewById(R.id.pager);
		PagerAdapter adapter = pager.getAdapter();
		ToggleButton[] toggles = new ToggleButton[adapter.getCount()];
		for (int i = 0; i < toggles.length; i++) {
			toggles[i] = (ToggleButton) ((View) adapter.instantiateItem(pager, i)).findViewById(R.id.itemCheck);
			// At the start, only pages whose picture id equals this constant are checked.
			assertEquals(ScreenManager.screenImages[i] == 0x7f020004, toggles[i].isChecked());
		}

		toggles[4].performClick();
		// Clicking toggle 4 brings up the notice toast, and the stored list keeps its first entry.
		assertEquals(manager.getString(R.string.notice_screen_notice), ShadowToast.getTextOfLatestToast());
		toggles[0].performClick();
		// Pausing is what writes the list; the new pick, crack0, is appended after the kept entry.
		controller.pause();
		assertEquals("2130837508," + R.drawable.crack0,
				new PreferencesWrapper(manager).getString("settings_show_cracked_screens"));
	}
}
