package ads.report;

/**
 * Created by the game and handed to login.
 */
public class LaunchConfig {
}
