/*
 * Declares the factory hooks that the Android framework calls to create an app's activities,
 * application, broadcast receivers, content providers and services from a class loader and a class
 * name. Every creation method is implemented in native code. Loading the class first runs an
 * integrity check, so that check always comes before any of these native calls.
 */
package android.app;

import android.annotation.NonNull;
import android.annotation.Nullable;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Intent;

import protection.IntegrityCheck;

public class AppComponentFactory
{
	/**
	 * Runs once, when the class is initialized, so the check finishes before any native method
	 * here can be reached. If it throws, class initialization fails and the class cannot be used.
	 */
	static
	{
		IntegrityCheck.check();
	}
	
	@NonNull
	public native Activity instantiateActivity(@NonNull ClassLoader cl, @NonNull String className, @Nullable Intent intent)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException;

	@NonNull
	public native Application instantiateApplication(@NonNull ClassLoader cl, @NonNull String className) 
    throws ClassNotFoundException, IllegalAccessException, InstantiationException;

	@NonNull
	public native BroadcastReceiver instantiateReceiver(@NonNull ClassLoader cl, @NonNull String className, @Nullable Intent intent)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException;
	
	@NonNull
	public native ContentProvider instantiateProvider(@NonNull ClassLoader cl, @NonNull String className)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException;
	
	@NonNull
	public native Service instantiateService(@NonNull ClassLoader cl, @NonNull String className, @Nullable Intent intent)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException;
}
