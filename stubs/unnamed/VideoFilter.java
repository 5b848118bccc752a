// Stand-in for the photo picker's visual media type for videos only.
package unnamed;

public class VideoFilter implements MediaFilter {
}
