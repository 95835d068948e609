/*
 * Formats a whole megabyte count as text whose unit suffix is drawn smaller than the number.
 */
package com.veltavo.fusionr.kids.prototype.downloads;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

public class DowloadTextUtils
{

	public static Spannable getDownloadSizeDiplayTextSpan( int size )
	{
		Spannable text = new SpannableString( String.valueOf( size ) + " MB" );
		// The span covers only the last two characters, "MB"; for 25, "25 MB" keeps "25 " at
		// normal size and draws "MB" at 60%.
		text.setSpan( new RelativeSizeSpan( 0.6f ), text.length() - 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

		return text;
	}

}
