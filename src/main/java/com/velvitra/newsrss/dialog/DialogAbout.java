/*
 * Shows a titleless about page on a translucent background. Its Done button closes the dialog, and
 * its home-page label opens the link from the string resources through an ACTION_VIEW intent,
 * handled by whatever app accepts it.
 */
package com.velvitra.newsrss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import sk.torsara.slovaknewsreader.R;

public class DialogAbout extends Dialog {
	
	private Context context;
	private TextView lblHomePage;
	private Button btnDone;
	
	public interface onClickListner	{
		public void onDoneClick(String value);
	}
	

	public DialogAbout(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.bg_black_transparent);
		setContentView(R.layout.page_about);
		initUI();
	}
	
	private void initUI() {
		lblHomePage = (TextView) findViewById(R.id.lblHomePage);
		btnDone = (Button) findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogAbout.this.dismiss();
			}
		});
		
		lblHomePage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = context.getString(R.string.link_homepage);
				if (!url.contains("http")) {
					url="http://" + url;
				}
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(i);
			}
		});
	}
}
