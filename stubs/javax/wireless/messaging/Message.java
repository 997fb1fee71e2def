package javax.wireless.messaging;

/** Stand-in for the Wireless Messaging API, which no registry serves: only what SmsSender calls. */
public interface Message {
   void setAddress(String address);
}
