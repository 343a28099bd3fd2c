package com.gv.core.exception;

/**
 * 对象不能为空检查
 */

public class NullAbleException extends RuntimeException{
    private String nullField;

    public NullAbleException() {
        super("\n非常遗憾的通知您,程序发生了异常.\n异常信息如下:\n对象不能为空,请检查.");
    }

    public NullAbleException(Class clazz) {
        super("\n非常遗憾的通知您,程序发生了异常.\n异常信息如下:\n对象不能为空,请检查." + "[" + clazz + "]");
    }

    public NullAbleException(String fields){
        super("\n非常遗憾的通知您,程序发生了异常.\n异常信息如下:\n对象属性[" + fields + "]" + "不能为空,请检查.");
        setNullField(fields);
    }

    /**
     * @return Returns the nullField.
     */
    public String getNullField() {
        return nullField;
    }

    /**
     * @param nullField The nullField to set.
     */
    public void setNullField(String nullField) {
        this.nullField = nullField;
    }
}
