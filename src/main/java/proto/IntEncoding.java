package proto;

public enum IntEncoding {
    DEFAULT
}
