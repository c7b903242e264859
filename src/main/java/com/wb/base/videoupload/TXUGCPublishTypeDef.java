package com.wb.base.videoupload;

/**
 * Parameters, result and listener of a VOD video publish (TXUGCPublish).
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        /**
         * Client-upload signature (SignatureUtils.geiSigin).
         */
        public String signature;
        /**
         * Local video file; required.
         */
        public String videoPath;
        /**
         * Local cover image; optional (null or empty uploads no cover).
         */
        public String coverPath;
    }

    public static class TXPublishResult {
        /**
         * 0 on success; otherwise the service's error code, -1 for a network or answer error.
         */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        /**
         * Called on the main thread while the request body is written.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /**
         * Called once on the main thread when the upload ends, unless it was cancelled.
         */
        void onPublishComplete(TXPublishResult result);
    }
}
