// Stand-in for Google Mobile Ads' banner AdView, which no registry here serves: an ad service is
// not rebuilt. It is an empty view that the layout inflates; loadAd shows no ad. A real banner
// takes no room while it has no ad, so this one, which never has one, measures itself 0x0.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	public void loadAd(AdRequest request) {
	}
}
