package com.velvitra.newsrss;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host shadows that let the real TabActivity, ActivityGroup and TabHost run under Robolectric.
 */
public class HostShadows {

	/** Robolectric's package manager lacks what the real check asks for. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent is treated as an ordinary start, never as one bound for an SDK sandbox.
			return false;
		}
	}

	/** A child started by LocalActivityManager has its parent in the real mParent field. */
	@Implements(Activity.class)
	public static class ParentActivity extends ShadowActivity {
		@RealObject
		Activity activity;

		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			// Robolectric's own parent wins when set; a null means a child, whose parent only the
			// real mParent field holds.
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(activity, "mParent");
		}

		/** As the real finish(): a child hands it to its parent (Robolectric's only sets a flag). */
		@Implementation
		@Override
		protected void finish() {
			Activity parent = ReflectionHelpers.getField(activity, "mParent");
			if (parent != null) {
				// The parent decides what finishing a child means; by default
				// Activity.finishFromChild finishes the parent itself.
				parent.finishFromChild(activity);
			} else {
				super.finish();
			}
		}
	}

	/**
	 * The tab host and activity group get the same child-aware getParent and finish through
	 * shadows of their own.
	 */
	@Implements(ActivityGroup.class)
	public static class ParentActivityGroup extends ParentActivity {
	}

	@Implements(TabActivity.class)
	public static class ParentTabActivity extends ParentActivity {
	}

	/** Lets the real TabHost keep its tabs and start their content. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * Empty shadows run the real framework code for every TabHost and TabSpec method.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
