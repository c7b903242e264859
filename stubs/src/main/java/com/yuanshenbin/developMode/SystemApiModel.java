// Stand-in for yuanshenbin IDevelopMode (com.yuanshenbin.developMode): a preset API host offered in develop mode (the app lists none).
package com.yuanshenbin.developMode;

public class SystemApiModel {
}
