/*
 * Holds its AdMobPlatform owner and one alignment, and reads the owner's ad fields only when run
 * is called, so it places whichever ad view exists at that moment rather than when the task was
 * made.
 */
package com.talvovex.jarvis.platform.android;

import android.view.View;
import android.widget.RelativeLayout;

import com.talvovex.jarvis.platform.shared.OverlayHost;

/**
 * Places the ad view that initAds put into the container at one of the six alignments and shows
 * it. The container is a RelativeLayout.
 */
class AlignmentTask implements Runnable {

	final AdMobPlatform	owner;
	private final OverlayHost.Alignment	alignment;

	AlignmentTask(AdMobPlatform owner, OverlayHost.Alignment alignment) {
		this.owner = owner;
		this.alignment = alignment;
	}

	@Override
	public void run() {
		// The native view is used only when the owner prefers native ads and one exists; otherwise
		// the banner is used, and with neither view run returns without changing anything.
		View adView = owner.useNativeAd && owner.nativeAd != null ? owner.nativeAd : owner.bannerAd;
		if (adView == null)
			return;
		// Both sizes wrap the ad's own size, so only the two rules added below decide its place;
		// fresh params replace any earlier alignment, e.g. going from TopLeft to BottomRight drops
		// the top and left rules.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		switch (alignment) {
		case TopCenter:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		case TopLeft:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case TopRight:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case BottomCenter:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		case BottomLeft:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case BottomRight:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		}
		// The view is shown only after its new params are set, which also makes a banner hidden by
		// HideBannerTask visible again.
		adView.setLayoutParams(params);
		adView.setVisibility(View.VISIBLE);
	}

}
