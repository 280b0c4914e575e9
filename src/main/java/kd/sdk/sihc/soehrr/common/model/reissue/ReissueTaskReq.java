/*
 * Gathers the inputs for reissuing a report task: the filling unit plus lists of template ids,
 * template version ids, units reporting on its behalf and message recipients. The lists start
 * empty and grow only through the add methods, which append without checking for duplicates. The
 * getters hand back the live lists, so a caller that modifies them changes this request too.
 */
package kd.sdk.sihc.soehrr.common.model.reissue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.sdk.annotation.SdkPublic;

/**
 * description: 报表补发任务参数
 *
 */
@SdkPublic
public class ReissueTaskReq implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 填报单位
     */
    private DynamicObject fillunit;
    /**
     * 关联信息模板
     */
    private List<Long> rptTplList = new ArrayList<>();
    /**
     * 关联信息模板版本
     */
    private List<Long> rptTplVerList = new ArrayList<>();
    /**
     * 代报单位
     */
    private List<DynamicObject> insteadunitList = new ArrayList<>();

    /**
     * 消息通知对象
     */
    private List<DynamicObject> msgNotifiersList = new ArrayList<>();

    public DynamicObject getFillunit() {
        return fillunit;
    }

    public void setFillunit(DynamicObject fillunit) {
        this.fillunit = fillunit;
    }

    public List<Long> getRptTplList() {
        return rptTplList;
    }

    /**
     * The primitive id is boxed on append, so this list never receives null, while the version
     * list's add method takes a Long as given.
     */
    public void addRptTpl(long rptTplId) {
        this.rptTplList.add(rptTplId);
    }

    public List<Long> getRptTplVerList() {
        return rptTplVerList;
    }

    public void addRptTplVer(Long rptTplVerId) {
        this.rptTplVerList.add(rptTplVerId);
    }

    public List<DynamicObject> getInsteadunitList() {
        return insteadunitList;
    }

    public void addInsteadunit(DynamicObject insteadunit) {
        this.insteadunitList.add(insteadunit);
    }

    public List<DynamicObject> getMsgNotifiersList() {
        return msgNotifiersList;
    }

    public void addMsgNotifier(DynamicObject msgNotifier) {
        this.msgNotifiersList.add(msgNotifier);
    }
}
