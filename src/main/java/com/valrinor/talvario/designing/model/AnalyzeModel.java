/*
 * Pairs an array of jPCT SimpleVector points with a float scale; the constructor keeps the array
 * reference as given, and the getters return the same public fields.
 */
package com.valrinor.talvario.designing.model;

import com.threed.jpct.SimpleVector;

public class AnalyzeModel {

  public float m_preStepGlobalScale;

  public SimpleVector[] m_preCubeBackWall;

  public AnalyzeModel(SimpleVector[] m_preCubeBackWall, float m_preStepGlobalScale){
    this.m_preCubeBackWall = m_preCubeBackWall;
    this.m_preStepGlobalScale = m_preStepGlobalScale;
  }

  public SimpleVector[] getPreCubeBackWall() {
    return m_preCubeBackWall;
  }

  public float getPreStepGlobalScale() {
    return m_preStepGlobalScale;
  }


}
