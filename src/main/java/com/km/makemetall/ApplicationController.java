package com.km.makemetall;

import android.app.Application;

import com.a.a.a.a.b.b;
import com.a.a.b.a.d;
import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.c.e;

public class ApplicationController extends Application {

	public static final String TAG = ApplicationController.class.getSimpleName();

	private static ApplicationController instance = null;

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned before anything else so the static field refers to this application object from
		// the first callback for the rest of the process.
		instance = this;

		// Create global configuration and initialize ImageLoader with this
		// configuration

		e.a(getApplicationContext(), "UniversalImageLoader/Cache");


        c_2 defaultOptions = new c_2.a()
				.a(R.drawable.loader)
				.a(true)
				.b(true)
				.a(d.EXACTLY)
				 .a();

		e_2 config = new e_2.a(
                getApplicationContext())
				.a(5).b(4)
				.a()
				.a(new com.a.a.a.b.a.d())
				.a(new com.a.a.a.b.a.b(10 * 1024 * 1024))
				.a(new b())
				.a(defaultOptions).b();
		d_2.a().a(config);

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

}
