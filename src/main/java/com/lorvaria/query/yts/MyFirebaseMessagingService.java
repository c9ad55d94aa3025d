/*
 * Receives Firebase Cloud Messaging pushes and shows them through a NotificationHelper that is
 * created anew for each message, using App.instance as the context. A message is acted on only
 * when its sender equals the literal in the checks. Its data map feeds showMessage, and then its
 * notification payload feeds showNotification. Each step has its own try block, so a failure in
 * the first still lets the second run.
 */
package com.lorvaria.query.yts;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import notifications.NotificationHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	public NotificationHelper notifier;
	
	public MyFirebaseMessagingService() {
	}

	@Override
	public final void onNewToken(String token) {
		super.onNewToken(token);
		Log.d("please", "onNewToken(String s)  FirebaseMessagingService: received");
	}

	@Override
	public final void onMessageReceived(RemoteMessage remoteMessage) {

		Log.d("702", "MyFirebaseMessagingService");

		notifier = new NotificationHelper();

		String senderId = remoteMessage.getFrom().toString();

		if (remoteMessage.getData() != null) {

			try {

				if (("YOUR_SENDER_ID").equals(senderId)) {

					String title = remoteMessage.getData().get("title");
					String message = remoteMessage.getData().get("message");

					// A title that is exactly "all" after trimming is replaced by the fixed Arabic
					// heading; any other title is shown as sent.
					if (title.trim().equals("all")) {
						notifier.showMessage(App.instance, message, "تنوية هام");
					} else {
						notifier.showMessage(App.instance, message, title);
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

			try {
				if (("YOUR_SENDER_ID").equals(senderId)) {
					RemoteMessage.Notification notification = remoteMessage.getNotification();
					String title = notification.getTitle().trim();
					Log.d("70", "MSE" + notification.getBody());
					notifier.showNotification(App.instance, notification.getBody(), title);
				}
			} catch (Exception e) {
				Log.e("StartingAndroid", "Exception: " + e.getMessage());
			}
	}
}
