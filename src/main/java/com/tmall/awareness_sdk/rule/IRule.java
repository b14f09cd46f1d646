package com.tmall.awareness_sdk.rule;

/**
 * A rule checks its condition for a UUID, then executes. Either step may throw.
 */
public interface IRule {
    String DEFAULT_NAME = "ruleName";
    String DEFAULT_DESCRIPTION = "ruleDesc";

    /**
     * 条件判断
     * @return 条件是否成立
     * @throws Exception
     */
    boolean condition(String uuid) throws Exception;

    /**
     * 条件执行
     * @return 条件是否执行成功
     * @throws Exception
     */
    boolean execute() throws Exception;
}
