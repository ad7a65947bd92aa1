package unnamed;

/**
 * Event: The signed-in user's information changed.
 */
public class UserInfoHandler {
}
