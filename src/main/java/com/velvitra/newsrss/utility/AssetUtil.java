package com.velvitra.newsrss.utility;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers only.
 */
public class AssetUtil {

	/**
	 * Decodes an image of the assets folder; null when the asset is missing.
	 */
	public static Drawable getDrawable(Context context, String assetPath) {
		try {
			// A missing asset throws IOException, and the method then returns null.
			InputStream is = context.getAssets().open(assetPath);
			// The asset path doubles as the drawable's source name.
			Drawable drawable = Drawable.createFromStream(is, assetPath);
			is.close();
			return drawable;
		} catch (IOException e) {
			return null;
		}
	}
}
