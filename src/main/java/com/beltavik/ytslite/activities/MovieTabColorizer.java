/*
 * Gives every tab of MovieDetailActivity the same indicator color, the bg_tone_0 resource,
 * whatever the tab's position.
 */
package com.beltavik.ytslite.activities;

import com.light.sir.yl.R;
import com.beltavik.ytslite.ui.TabColorizer;

class MovieTabColorizer implements TabColorizer
{
	final MovieDetailActivity activity;
	MovieTabColorizer(MovieDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public int getIndicatorColor(int position)
	{
		return activity.getResources().getColor(R.color.bg_tone_0);
	}

}
