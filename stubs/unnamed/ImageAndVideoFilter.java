// Stand-in for the photo picker's visual media type for images and videos.
package unnamed;

public class ImageAndVideoFilter implements MediaFilter {
}
