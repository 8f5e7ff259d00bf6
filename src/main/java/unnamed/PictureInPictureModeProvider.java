/*
 * Lets listeners register and unregister for picture-in-picture mode changes.
 */
package unnamed;

public interface PictureInPictureModeProvider {
	public void addOnPictureInPictureModeChangedListener(final Consumer listener);

	public void removeOnPictureInPictureModeChangedListener(final Consumer listener);
}
