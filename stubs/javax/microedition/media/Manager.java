/*
 * Gives the camera locator a player whose snapshots are read from files, and fails every other
 * locator.
 */
package javax.microedition.media;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.media.control.VideoControl;

/**
 * Stands in for the phone's camera: replaces the emulator's Manager, whose players play no
 * camera. "capture://video" gives a camera player whose snapshots are the PNG files named,
 * comma-separated, in the system property camera.pictures, in turn.
 */
public final class Manager {
    private static int snapshots;

    public static Player createPlayer(String locator) throws IOException, MediaException {
        // Any locator other than the camera throws in this stub, whereas the real Manager may
        // create players for other locators.
        if (!"capture://video".equals(locator)) {
            throw new MediaException("No player for " + locator);
        }
        return new CameraPlayer();
    }

    private static final class CameraPlayer implements Player, VideoControl {
        private int state = UNREALIZED;
        private int mode;
        private int x;
        private int y;
        private int width;
        private int height;
        private boolean visible;

        public void realize() {
            state = REALIZED;
        }

        public void prefetch() {
            state = PREFETCHED;
        }

        public void start() {
            state = STARTED;
        }

        public void stop() {
            state = PREFETCHED;
        }

        public void deallocate() {
        }

        public void close() {
            state = CLOSED;
        }

        public long setMediaTime(long now) {
            return 0;
        }

        public long getMediaTime() {
            return TIME_UNKNOWN;
        }

        public int getState() {
            return state;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return "video/raw";
        }

        public void setLoopCount(int count) {
        }

        /**
         * Listeners are ignored here, so no player events are ever delivered, unlike the real API.
         */
        public void addPlayerListener(PlayerListener listener) {
        }

        public void removePlayerListener(PlayerListener listener) {
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public Control getControl(String controlType) {
            return controlType.endsWith("VideoControl") ? this : null;
        }

        public Object initDisplayMode(int mode, Object arg) {
            this.mode = mode;
            return null;
        }

        public void setDisplayLocation(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public void setDisplaySize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * The image type is ignored: the file's bytes are returned as they are. The static counter
         * is shared by all players and cycles through the listed paths.
         */
        public byte[] getSnapshot(String imageType) throws MediaException {
            String pictures = System.getProperty("camera.pictures");
            if (pictures == null) {
                throw new MediaException("camera.pictures is not set");
            }
            String[] paths = pictures.split(",");
            try {
                byte[] picture = Files.readAllBytes(Paths.get(paths[snapshots % paths.length]));
                snapshots++;
                return picture;
            } catch (IOException e) {
                throw new MediaException(e.toString());
            }
        }
    }
}
