package unnamed;

import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

/**
 * The host's judgement, before activation settles it, of whether this install is organic (nature).
 */
public interface PrejudgeNatureHandler {
    void prejudge(PrejudgeNatureBean bean, Callback callback);

    interface Callback {
        void onResult(boolean isNature);
    }
}
