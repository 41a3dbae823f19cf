package ie.imobile.extremepush.api.model;

/**
 * Stand-in for the push SDK's inbox event: the inbox messages as JSON text, null to clear it.
 */
public class InboxMessage {
    public final String messages;

    public InboxMessage(String messages) {
        this.messages = messages;
    }
}
