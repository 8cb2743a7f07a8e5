package com.beltavik.ytslite.image;

import android.content.Context;

import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;

public class ImageLoaderSetup
{
	public static void initImageLoader(Context context)
	{
		// The shared image loader is configured only once
		if (!g_2.a().b()) {
			
			// The built configuration is handed to the shared loader below. 20 * 1024 * 1024
			// evaluates to 20,971,520.
			h config = new  j(context)
					.a(5)
					.b(4)
					.a(com.b.a.b.a.h.FIFO)
					.c(15)
					.a()
					.a(new com.b.a.a.a.b.b())
					.d(20 * 1024 * 1024)
					.a(new com.b.a.b.d.a_2(context))
					.b().c();
			
			g_2.a().a(config);
		}
	}
	
}
