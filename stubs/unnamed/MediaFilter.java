// Stand-in for the photo picker's visual media type (androidx activity's PickVisualMedia).
package unnamed;

public interface MediaFilter {
}
