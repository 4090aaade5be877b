package com.galnonex.user.domain;

/**
 * 修改密码
 */
public class ModifyPwd {
}
