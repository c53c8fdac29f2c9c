package config.svga.car;

/**
 * The dynamic image keys of the car SVGA animations: slot 0 holds the picture of a one-picture
 * car, slots 1 and 2 the two pictures of a two-picture car. The keys follow the numbered "0Nimg"
 * image keys of the app's other SVGA animations (see GiftSvgaUtils).
 */
public final class CarSvgaKeys {
    public static final String[] IMAGE_KEYS = {"01img", "01img", "02img"};

    private CarSvgaKeys() {
    }
}
