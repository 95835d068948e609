package com.veltavo.fusionr.kids.prototype.downloads;

import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Drives the download button's animation, whose frames run from "ready" (0) through "downloading"
 * to "downloaded" (1).
 */
public class LottieDowloadAnimationUtils
{
	/**
	 * With loop, the animation plays on repeat starting from progress; a running loop is left as
	 * it is, so repeated calls do not restart it. Without loop, any running animation stops and
	 * the frame at progress is shown.
	 */
	public static void playDownloadAnimation( @NonNull LottieAnimationView view, @FloatRange( from = 0, to = 1 ) float progress, boolean loop )
	{
		if ( loop )
		{
			if ( !view.isAnimating() )
			{
				view.loop( true );
				view.setProgress( progress );
				view.resumeAnimation();
			}
		}
		else
		{
			view.pauseAnimation();
			view.loop( false );
			view.setProgress( progress );
		}
	}
}
