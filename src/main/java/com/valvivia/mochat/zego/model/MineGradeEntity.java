package com.valvivia.mochat.zego.model;

import java.util.List;

/**
 * The reply with the user's grade: how to raise it and what each level opens.
 */
public class MineGradeEntity {
    public DataBeanX data;

    public static class DataBeanX {
        public LevelPromoteBean level_promote;
        public List<LevelPrivilegeBean> level_privilege;

        /** The ways to raise the grade. */
        public static class LevelPromoteBean {
            public List<DataBean> data;

            public static class DataBean {
                private String img;
                private String title;
                private String explain;

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getExplain() {
                    return explain;
                }
            }
        }

        /** A privilege and the level that opens it. */
        public static class LevelPrivilegeBean {
            private String icon;
            private String title;
            private String level;

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
