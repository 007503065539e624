/*
 * Handles notification shown and clicked events by checking that the notification id and campaign
 * are non-null, and neither method uses the values further.
 */
package unnamed;

public final class NotificationCampaignListener implements NotificationEventListener {
    @Override
    public final void onNotificationShown(String notificationId, String campaign) {
        SharedHelpers.checkParameterNotNull(notificationId, "notificationId");
        SharedHelpers.checkParameterNotNull(campaign, "campaign");
    }

    @Override
    public final void onNotificationClicked(String notificationId, String campaign) {
        SharedHelpers.checkParameterNotNull(notificationId, "notificationId");
        SharedHelpers.checkParameterNotNull(campaign, "campaign");
    }
}
