package unnamed;

/** A file saved where the user can find it: the place shown to the user, and the file's name. */
public final class SavedFile {
    public final String location;
    public final String fileName;

    public SavedFile(String location, String fileName) {
        this.location = location;
        this.fileName = fileName;
    }
}
