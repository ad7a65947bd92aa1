// Stand-in for the orhanobut Logger library's PrettyFormatStrategy, whose package was lost in
// this copy (not served here): only the builder calls the app makes.
package unnamed;

public class LogFormat {
    final boolean showThreadInfo;
    final String tag;

    private LogFormat(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean showThreadInfo = true;
        private String tag = "";

        public Builder showThreadInfo(boolean value) {
            showThreadInfo = value;
            return this;
        }

        public Builder methodCount(int value) {
            return this;
        }

        public Builder methodOffset(int value) {
            return this;
        }

        public Builder tag(String value) {
            tag = value;
            return this;
        }

        public LogFormat build() {
            return new LogFormat(this);
        }
    }
}
