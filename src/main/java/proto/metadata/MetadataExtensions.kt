/*
 * Gathers constructor-supplied values into one open class whose public fields Java reads as plain
 * fields.
 */
package proto.metadata

import hp.b_2
import hp.c_2
import hp.f_2
import hp.h_2
import hp.k_2
import hp.m_2
import hp.p_2
import hp.r_2
import hp.t_2
import np.e_2
import np.g_2

/**
 * Each annotation field is typed g_2.e_2 with a List<hp.a_2> result; compileTimeValue instead
 * yields hp.a_2.b_2.c_2, and packageFqName, typed with Int, is only a constructor parameter, not a
 * field.
 */
open class MetadataExtensions(
    @JvmField val extensionRegistry: e_2,
    packageFqName: g_2.e_2<k_2, Int>,
    @JvmField val constructorAnnotation: g_2.e_2<c_2, List<hp.a_2>>,
    @JvmField val classAnnotation: g_2.e_2<b_2, List<hp.a_2>>,
    @JvmField val functionAnnotation: g_2.e_2<h_2, List<hp.a_2>>,
    @JvmField val propertyAnnotation: g_2.e_2<m_2, List<hp.a_2>>,
    @JvmField val propertyGetterAnnotation: g_2.e_2<m_2, List<hp.a_2>>,
    @JvmField val propertySetterAnnotation: g_2.e_2<m_2, List<hp.a_2>>,
    @JvmField val enumEntryAnnotation: g_2.e_2<f_2, List<hp.a_2>>,
    @JvmField val compileTimeValue: g_2.e_2<m_2,
            hp.a_2.b_2.c_2>,
    @JvmField val parameterAnnotation: g_2.e_2<t_2, List<hp.a_2>>,
    @JvmField val typeAnnotation: g_2.e_2<p_2, List<hp.a_2>>,
    @JvmField val typeParameterAnnotation: g_2.e_2<r_2, List<hp.a_2>>
)
