/*
 * Pages through the screen images, each page showing an image and a toggle bound to the manager's
 * set of selected screens. The toggle's tag carries the image's drawable id as a string, which
 * onClick uses to add or remove that entry, and the set is never allowed to become empty.
 */
package com.garrirex.crackedscreen;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

final class ScreenPagerAdapter extends PagerAdapter implements View.OnClickListener {
    final ScreenManager manager;
    
    ScreenPagerAdapter(ScreenManager screenManager) {
        manager = screenManager;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public final int getCount() {
        return ScreenManager.screenImages.length;
    }

    /**
     * Inflates a fresh row for each page and returns the view itself as the page key, which
     * isViewFromObject and destroyItem rely on.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ScreenRowHolder holder;

        holder = new ScreenRowHolder();

        View view = manager.inflater.inflate(R.layout.screen_manager_row, null);
        holder.image = view.findViewById(R.id.screenImage);
        holder.image.setImageResource(ScreenManager.screenImages[position]);
        holder.checkBox = view.findViewById(R.id.itemCheck);
        holder.checkBox.setOnClickListener(this);
        // The toggle's tag holds the drawable id as a string
        holder.checkBox.setTag(String.valueOf(ScreenManager.screenImages[position]));
        // Checked state is restored from the set, so a page rebuilt after paging away shows the
        // current selection.
        if (manager.selectedScreens.contains(String.valueOf(ScreenManager.screenImages[position])))
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

        container.addView(view);

        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

	@Override
	public void onClick(View v) {
		
		
		String screenId = (String)v.getTag();
		if(manager.selectedScreens.contains(screenId)){
			
			// At least one screen has to stay selected
			if(manager.selectedScreens.size()>1){
				manager.selectedScreens.remove(screenId);
				
			}else{
				// The ToggleButton has already switched itself off before onClick runs, so it is
				// set back on to match the set.
				Toast.makeText(manager, R.string.notice_screen_notice, Toast.LENGTH_SHORT).show();
				((ToggleButton)v).setChecked(true);
				
			}
			


		}else{
			manager.selectedScreens.add(screenId);
			



		}
		
	}
}
