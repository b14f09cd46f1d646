package com.taobao.taopai.opengl;

import android.opengl.GLES20;

import com.taobao.taopai.logging.Log;

import java.util.ArrayList;

/**
 * Collects shader names and attribute, sampler and uniform declarations. Each name list runs
 * parallel to its spec list, so index i of one belongs to index i of the other. Declaration order
 * becomes the pipeline's index order.
 */
public class PipelineBuilder
{
  private final ArrayList<String> vertexShaderList = new ArrayList<>();
  private final ArrayList<String> fragmentShaderList = new ArrayList<>();

  private final ArrayList<String> attribNameList = new ArrayList<String>();
  private final ArrayList<int[]> attribSpecList = new ArrayList<>();

  private final ArrayList<String> samplerNameList = new ArrayList<String>();
  private final ArrayList<int[]> samplerSpecList = new ArrayList<int[]>();

  private final ArrayList<String> uniformNameList = new ArrayList<String>();
  private final ArrayList<int[]> uniformSpecList = new ArrayList<>();

  public PipelineBuilder addVertexShader(String name) {
    this.vertexShaderList.add(name);
    return this;
  }

  public PipelineBuilder addFragmentShader(String name) {
    this.fragmentShaderList.add(name);
    return this;
  }

  /**
   * <p>
   * maps an varying vertex attribute to a vertex buffer.
   * </p>
   * 
   * @param name   name of varying
   * @param buffer index of vertex buffer
   * @param size   number of components (one of: 1, 2, 3, 4)
   * @param type   GL type of components
   * @param stride in bytes
   * @param offset in bytes
   */
  public PipelineBuilder addAttrib(String name, int buffer, int size, int type, int stride, int offset) {
    this.attribNameList.add(name);
    // Spec layout: buffer, size, type, stride, offset.
    this.attribSpecList.add(new int[] { buffer, size, type, stride, offset });
    return this;
  }

  /**
   * <p>
   * declares an uniform sampler.
   * </p>
   * 
   * @param unit     which texture unit
   * @param target   texture target
   * @param name     name of uniform
   */
  public PipelineBuilder addSampler(int unit, int target, String name) {
    this.samplerNameList.add(name);
    this.samplerSpecList.add(new int[] { unit, target });
    return this;
  }

  /**
   * <p>
   * maps an uniform to a uniform buffer.
   * </p>
   * 
   * @param buffer   index of buffer
   * @param name     name of uniform
   * @param type      type of the uniform
   * @param count     number of elements in the uniform
   * @param offset     in bytes
   */
  public PipelineBuilder addUniform(int buffer, String name, int type, int count, int offset)
  {
    this.uniformNameList.add(name);
    // Location -1 is a placeholder filled in after linking. The five-int layout must match
    // flatten(..., 5) and Pipeline's i * 5 indexing.
    this.uniformSpecList.add(new int[] { 
      -1/* location */, buffer, type, count, offset
    });
    return this;
  }

  /**
   * @see {@link #addUniform(int,String,int,int,int)}
   */
  public PipelineBuilder addUniform(String name, int type, int count, int offset) {
    return this.addUniform(0, name, type, count, offset);
  }

  public Pipeline doCreate(ResourceResolver resolver) { 
    return this.create(null/* no command queue, executes right away */, resolver);
  }

  public Pipeline create(CommandQueue commandQueue, ResourceResolver resolver)
  {
    // The lists are copied before the build is queued, so later builder calls do not change a
    // pending build. The pipeline is returned at once, and its id stays 0 until the build runs, or
    // for good if the build fails.
    int[] uniformDescriptorList = flatten(uniformSpecList, 5);
    int[][] attribList = attribSpecList.toArray(new int[0][]);
    int[][] samplerList = new int[samplerSpecList.size()][];
    for (int i = 0; i < samplerList.length; i += 1) {
      samplerList[i] = samplerSpecList.get(i).clone();
    }
    Pipeline pipeline = new Pipeline(commandQueue, attribList, samplerList, uniformDescriptorList);

    String[] attribNameArray = attribNameList.toArray(new String[0]);
    String[] uniformNameArray = uniformNameList.toArray(new String[0]);
    String[] samplerNameArray = samplerNameList.toArray(new String[0]);

    String[] vertexShaderArray = vertexShaderList.toArray(new String[0]);
    String[] fragmentShaderArray = fragmentShaderList.toArray(new String[0]);

    if (null != commandQueue) {
      commandQueue.enqueue(
        () -> doCreate(resolver, pipeline, vertexShaderArray, fragmentShaderArray, attribNameArray, samplerNameArray, uniformNameArray)
      );
    }
    else {
      doCreate(resolver, pipeline, vertexShaderArray, fragmentShaderArray, attribNameArray, samplerNameArray, uniformNameArray);
    }

    return pipeline;
  }

  protected void doCreate(ResourceResolver resolver, Pipeline pipeline, String[] vss, String[] fss, String[] varyingNameList, String[] samplerNameList, String[] uniformNameList)
  {
    // Every failure is logged and swallowed, and the pipeline keeps id 0.
    try {
      guardedCreate(resolver, pipeline, vss, fss, varyingNameList, samplerNameList, uniformNameList);
    } catch (Throwable t) {
      Log.e("PipelineBuilder", "failed to create pipeline", t);
    }
  }

  protected void guardedCreate(ResourceResolver resolver, Pipeline pipeline, String[] vss, String[] fss, String[] varyingNameList, String[] samplerNameList, String[] uniformNameList)
    throws Throwable
  {
    int id;
    try {
      // Only the first vertex and fragment shader names are used. An empty list throws here and is
      // logged like a load failure.
      String vssInput = resolver.getShaderSource(vss[0]);
      String fssInput = resolver.getShaderSource(fss[0]);
      id = GlUtil.buildProgram(vssInput, fssInput, varyingNameList, pipeline.attribList);
    } catch (Exception e) {
      Log.e("PipelineBuilder", "failed to load shader program", e);
      return;
    }

    // glUniform1i writes to the program in use, so this must come before the sampler loop.
    GLES20.glUseProgram(id);

    for (int i = 0; i < uniformNameList.length; i += 1) {
      String name = uniformNameList[i];
      int location = GLES20.glGetUniformLocation(id, name);
      pipeline.setUniformLocation(i, location);
    }

    for (int i = 0; i < pipeline.samplerList.length; i += 1)
    {
      String name = samplerNameList[i];
      int location = GLES20.glGetUniformLocation(id, name);
      int[] spec = pipeline.samplerList[i];
      // Sets the sampler uniform to the unit number, then overwrites spec[0] in place with the
      // value from GlUtil.toTextureUnit, so spec[0] changes meaning once the build has run. A name
      // that is not found gives location -1, which GL ignores.
      GLES20.glUniform1i(location, spec[0]);
      spec[0] = GlUtil.toTextureUnit(spec[0]);
    }

    // Set last, so a nonzero id means uniform locations and sampler units are already in place.
    pipeline.id = id;
  }

  private static int[] flatten(ArrayList<int[]> vec, int size)
  {
    int[] rc;

    // Copies the first size ints of each spec. An empty list shares the empty array. Example: 2
    // uniforms of 5 ints give 10 ints.
    if (vec.isEmpty()) {
      rc = Pipeline.EMPTY_INTV;
    }
    else {
      int n = vec.size();
      rc = new int[n * size];
      for (int i = 0; i < n; i += 1) {
        int[] input = vec.get(i);
        System.arraycopy(input, 0, rc, i * size, size);
      }
    }

    return rc;
  }
}
