uniform mat4 u_ModelViewProjection;
attribute vec4 a_Position;
void main() {
  gl_Position = u_ModelViewProjection * vec4(a_Position.xyz, 1.0);
  gl_PointSize = 5.0;
}
