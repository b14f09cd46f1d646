/*
 * Unchecked exception whose message appends " is not support." to the given type string.
 */
package com.taobao.ugcvision.core.script.models.animators;

public class AnimatorModelFactory$UnSupportAnimatorException extends RuntimeException {

    public AnimatorModelFactory$UnSupportAnimatorException(String type) {
      super(type + " is not support.");
    }

  }
