/*
 * Starts one StubServer for the test classes built on this base and offers waitUntil, which keeps
 * running Robolectric's main looper so that callbacks posted by network answers reach the test.
 */
package com.prirelio.njy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prirelio.njy.stub.StubServer;

import org.junit.BeforeClass;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend's stand-in once and points the app's HttpHelper at it.
 */
public abstract class StubTestBase {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		// The server is started only while the static field is still empty; the property is set on
		// every call all the same.
		if (server == null) {
			server = StubServer.start();
		}
		System.setProperty("njy.server", server.baseUrl());
	}

	/** Runs the main looper until the condition holds, while OkHttp's answers arrive. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// Posted callbacks run before each check, and the sleep gives OkHttp's threads time
			// between passes.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("condition not met in 10 s");
	}
}
