package serializers;

/** Stands for kotlinx.serialization.KSerializer, as s4.a_2 does (another name of it). */
public interface Serializer extends s4.a_2 {
}
