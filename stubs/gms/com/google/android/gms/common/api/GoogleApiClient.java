// Stand-in for Play services' GoogleApiClient: nothing to reach, so connect() always succeeds,
// a moment later on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

	public interface ConnectionCallbacks {

		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {

		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {

		private final Context context;
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		// Location is the only API here.
		public Builder addApi(Api api) {
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		// Kept by nobody: nothing here can fail to connect.
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, callbacks);
		}
	}

	private final Context context;
	private final List<ConnectionCallbacks> callbacks;
	private final List<Runnable> disconnectTasks = new ArrayList<Runnable>();
	private boolean connected = false;
	private boolean connecting = false;

	private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
		this.context = context;
		this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
	}

	/**
	 * onConnected comes later on the main looper, once however often this is called before it.
	 */
	public void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// A disconnect() in between cancels it.
				if (!connecting) {
					return;
				}
				connecting = false;
				connected = true;
				for (ConnectionCallbacks callback : new ArrayList<ConnectionCallbacks>(callbacks)) {
					callback.onConnected(null);
				}
			}
		});
	}

	/**
	 * Also ends the location updates requested through this client.
	 */
	public void disconnect() {
		connected = false;
		connecting = false;
		List<Runnable> tasks = new ArrayList<Runnable>(disconnectTasks);
		disconnectTasks.clear();
		for (Runnable task : tasks) {
			task.run();
		}
	}

	public boolean isConnected() {
		return connected;
	}

	// For the location stand-in: the Context its LocationManager comes from.
	public Context getContext() {
		return context;
	}

	// For the location stand-in: run once at the next disconnect().
	public void whenDisconnected(Runnable task) {
		disconnectTasks.add(task);
	}
}
