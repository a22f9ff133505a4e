/*
 * Holds a patrol point found by scanning, with nested types for the task records at that point.
 * Each Record holds its checklist of Items and the sign-in points it needs as Facility entries.
 * Each Item holds selectable Terms and tracks the chosen one by optionPosition. After the options
 * and inputs are written back into the Items, Record.getResult serializes them into a fastjson
 * array string. Record.toList and Facility.toString turn lists into display text, and getResult
 * reads whatever optionPosition and inputValue hold at the moment it is called.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫码得到的巡更/巡检点（getPatrolRecodeBySn）：type 见 PatrolMgTypeEm；recordList 为该点当前的任务记录
 */
public class PatrolMgClock implements Serializable {

    private int id;
    private String name;
    private String sn;
    private int type;
    private boolean photoNeed;
    /**
     * Null when absent; nothing here swaps it for an empty list, so callers check before use. Its
     * entries are what Record.toList labels for a picker.
     */
    private List<Record> recordList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPhotoNeed() {
        return photoNeed;
    }

    public void setPhotoNeed(boolean photoNeed) {
        this.photoNeed = photoNeed;
    }

    public List<Record> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<Record> recordList) {
        this.recordList = recordList;
    }

    /**
     * 任务在此点的一条记录：signFlag 为 1 时须先签到；itemList 为检查事项，pointList 为须签到的点
     */
    public static class Record implements Serializable {

        private int recordId;
        private String planName;
        private String planTimeStr;
        private int signFlag;
        private List<Item> itemList;
        private List<Facility> pointList;

        /**
         * Only 1 turns this on; 0, an unset field or any other code returns false.
         */
        public boolean needSign() {
        return signFlag == 1;
    }

    /**
     * 检查事项的结果，JSON 数组：[{"id":事项 id,"name":选项,"abnormal":0/1,"inputValue":填写内容}]
     */
    public String getResult() {
        // Builds one JSON object per item in itemList order, so the array index matches the item's
        // position; a null itemList gives "[]".
        JSONArray array = new JSONArray();
        if (itemList != null) {
            for (Item item : itemList) {
                JSONObject o = new JSONObject();
                o.put("id", item.getId());
                // An unselected or out-of-range optionPosition yields null here, and the next two
                // puts turn that into name "" and abnormal 0. An unanswered item therefore reports
                // like a normal one with an empty name.
                Item.Term term = item.getSelectedTerm();
                o.put("name", term != null ? term.getName() : "");
                o.put("abnormal", term != null ? term.getAbnormal() : 0);
                // A null inputValue is sent as "", so every object carries all four keys. For
                // example, an item with id 7, a selected term whose abnormal is 1, and no input
                // gives id 7, that term's name, abnormal 1 and inputValue "".
                o.put("inputValue", item.getInputValue() != null ? item.getInputValue() : "");
                array.add(o);
            }
        }
        return array.toJSONString();
    }

    /**
     * 选择框用的名称：计划名 + 计划时间
     */
    public static List<String> toList(List<Record> records) {
        // Each record gives one label in input order, so a picker's selected index maps back to
        // records.get(index). Plan "A" with time "08:00" gives "A 08:00", and with a null or empty
        // time just "A". A null planName gives "null 08:00" with a time, or a null entry without
        // one.
        List<String> names = new ArrayList<>();
        if (records != null) {
            for (Record record : records) {
                String time = record.getPlanTimeStr();
                names.add(time == null || time.isEmpty() ? record.getPlanName() : record.getPlanName() + " " + time);
            }
        }
        return names;
    }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getPlanName() {
            return planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getPlanTimeStr() {
            return planTimeStr;
        }

        public void setPlanTimeStr(String planTimeStr) {
            this.planTimeStr = planTimeStr;
        }

        public int getSignFlag() {
            return signFlag;
        }

        public void setSignFlag(int signFlag) {
            this.signFlag = signFlag;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        public List<Facility> getPointList() {
            return pointList;
        }

        public void setPointList(List<Facility> pointList) {
            this.pointList = pointList;
        }

        /**
         * 检查事项：terms 为选项，optionPosition 为所选选项（-1 未选）；showInput 为 1 时显示输入框，required 为 1 时须填写
         */
        public static class Item implements Serializable {

            private int id;
            private String name;
            private List<Term> terms;
            /**
             * Starts at -1 so a newly built item counts as unselected until a position is set.
             */
            private int optionPosition = -1;
            private int showInput;
            private int required;
            private String inputValue;

            /**
             * Only 1 counts, as with the other int flags in this file; required is read the same
             * way below.
             */
            public boolean needShowInput() {
        return showInput == 1;
    }

    public boolean isRequired() {
        return required == 1;
    }

    /**
     * 所选的选项，未选时为 null
     */
    public Term getSelectedTerm() {
        // Bounds are checked here instead of trusting optionPosition, so a stale index left after
        // terms is replaced returns null instead of throwing. With 3 terms, position 3 gives null
        // and position 2 gives the third term.
        if (terms == null || optionPosition < 0 || optionPosition >= terms.size()) {
            return null;
        }
        return terms.get(optionPosition);
    }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<Term> getTerms() {
                return terms;
            }

            public void setTerms(List<Term> terms) {
                this.terms = terms;
            }

            public int getOptionPosition() {
                return optionPosition;
            }

            public void setOptionPosition(int optionPosition) {
                this.optionPosition = optionPosition;
            }

            public int getShowInput() {
                return showInput;
            }

            public void setShowInput(int showInput) {
                this.showInput = showInput;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }

            public String getInputValue() {
                return inputValue;
            }

            public void setInputValue(String inputValue) {
                this.inputValue = inputValue;
            }

            /**
             * 事项的一个选项：isDefault 为 1 时默认选中，abnormal 为 1 时表示异常
             */
            public static class Term implements Serializable {

                private String name;
                private int isDefault;
                /**
                 * Copied as-is into getResult's abnormal key when this term is the selected one.
                 */
                private int abnormal;

                /**
                 * Leaves name null and both flags 0, for code that fills the fields through
                 * setters.
                 */
                public Term() {
    }

    public Term(String name, int isDefault, int abnormal) {
        this.name = name;
        this.isDefault = isDefault;
        this.abnormal = abnormal;
    }

    /**
     * Only 1 counts. This only reports the flag; nothing in this class moves optionPosition to a
     * default term, so that is left to callers.
     */
    public boolean isDefaultChecked() {
        return isDefault == 1;
    }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getIsDefault() {
                    return isDefault;
                }

                public void setIsDefault(int isDefault) {
                    this.isDefault = isDefault;
                }

                public int getAbnormal() {
                    return abnormal;
                }

                public void setAbnormal(int abnormal) {
                    this.abnormal = abnormal;
                }
            }
        }
    }

    /**
     * 须签到的点
     */
    public static class Facility implements Serializable {

        private int id;
        private String name;
        private String sn;

        /**
     * 点名称以 "、" 连接
     */
    public static String toString(List<Facility> list) {
        // Static and list-taking, so it is not Object.toString. The separator goes before every
        // name but the first: names P1, P2 and P3 give "P1、P2、P3", one name gives just that name,
        // a null or empty list gives "", and a null name is appended as "null".
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (Facility facility : list) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(facility.getName());
            }
        }
        return sb.toString();
    }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
