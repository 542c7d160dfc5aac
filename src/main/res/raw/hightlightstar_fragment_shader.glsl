precision mediump float;
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D starTexture;
uniform float starScale;
void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 star = texture2D(starTexture, textureCoordinate / max(starScale, 0.01));
    gl_FragColor = vec4(mix(base.rgb, star.rgb, star.a), base.a);
}
