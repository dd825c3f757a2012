package unnamed;

/** The carousel settings changed. */
public class CarouselRefreshEvent {
}
