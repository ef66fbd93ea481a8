/*
 * View of the three-item info list (bank card, ID card, face): it sets and reads an icon status
 * per item, enables the button, and asks about a failed upload. The dialog gets the same imgType,
 * path and iterator that RegistInfoPresenter.uploadPicture takes, so they can be passed back to
 * it.
 */
package mvp;

import com.torderel.platform.ui.ItemTrueOrNotIconRelativeLayout;

import java.util.Iterator;
import java.util.Map;

/**
 * 完善信息列表页面（银行卡、身份证、活体三项）
 */
public interface InfoListView extends BaseView, ErrorView, ActivityView {

    /**
     * 图片上传失败，由用户决定是否重传 path 这一张
     */
    void upfileErrorDialog(String msg, String imgType, String path, Iterator<Map.Entry<String, String>> piciter);

    void upBankItemState(ItemTrueOrNotIconRelativeLayout.IconStatus status);

    void upIdCardItemState(ItemTrueOrNotIconRelativeLayout.IconStatus status);

    void upFaceItemState(ItemTrueOrNotIconRelativeLayout.IconStatus status);

    ItemTrueOrNotIconRelativeLayout.IconStatus getBankItemState();

    ItemTrueOrNotIconRelativeLayout.IconStatus getIdCardItemState();

    ItemTrueOrNotIconRelativeLayout.IconStatus getFaceItemState();

    void upButtonStatue(boolean enable);
}
