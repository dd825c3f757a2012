package com.valvivia.mochat.home.entity;

import com.valvivia.mochat.chat.bean.CommonHintBean;

/**
 * A pop-up waiting to show: its type (7 recommended users, 8 chat notices, 15 notification
 * permission, 16 medal...), the scenes it shows in ("ALL", or names joined by "|"), its priority,
 * whether a later one may cover it, and what it shows.
 */
public class PopNotificationEntity {
    public int notiFicationType, priority;
    public String notiFicationScen;
    public boolean canCover = true;
    public CommonHintBean commonHintBean;
    public ShowHonorLightBean showHonorLightBean;
    public RandSendUserBean randSendUserBean;

    public void setNotiFicationType(int type) {
        notiFicationType = type;
    }

    public void setNotiFicationScen(String scene) {
        notiFicationScen = scene;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setCanCover(boolean canCover) {
        this.canCover = canCover;
    }

    public void setCommonHintBean(CommonHintBean bean) {
        commonHintBean = bean;
    }

    public void setShowHonorLightBean(ShowHonorLightBean bean) {
        showHonorLightBean = bean;
    }

    public void setRandSendUserBean(RandSendUserBean bean) {
        randSendUserBean = bean;
    }
}
