// Stand-in for the photo picker's visual media type for images only.
package unnamed;

public class ImageFilter implements MediaFilter {
}
