package ads.report;

/**
 * Created by the game and handed to the banner call.
 */
public class BannerConfig {
}
