package unnamed;

/** Asks to show the notification permission dialog. */
public class NotificationPermissionEvent {
}
